package com.talsadex.backgrounds;

import com.talsadex.core.SpriteDraw;

/**
 * Fixed world positions of the level's sections and building rows. They are computed once when the
 * class loads, so the world size and the Road and CityTerrain values must be ready before first
 * use.
 */
public class BackgroundPositions
{
    private static final float START_OF_FARM = 0;
    private static final float END_OF_FARM = SpriteDraw.getWorldWidth();
    /**
     * START_OUTSKIRTS already includes END_OF_FARM. With a world width W of 900: farm end 900,
     * outskirts 1200, city 3450, bridge 4800, city end 6900, city buildings 7624.5, burning city
     * 13800.
     */
    private static final float START_OUTSKIRTS = END_OF_FARM + SpriteDraw.getWorldWidth()/3;
    private static final float BRIDGE = END_OF_FARM + START_OUTSKIRTS + SpriteDraw.getWorldWidth() * 3;
    private static final float START_OF_CITY = END_OF_FARM + START_OUTSKIRTS + SpriteDraw.getWorldWidth() * 1.5f;
    private static final float START_OF_CITYBUILDINGS = START_OF_CITY * 2.21f;
    private static final float END_OF_CITY = START_OF_CITY * 2;
    private static final float START_OF_BURNING_CITY = START_OF_CITY * 4;
    /**
     * Burning city buildings start where the city ends, which is half of START_OF_BURNING_CITY.
     */
    private static final float START_OF_BURNING_CITY_BUILDINGS = END_OF_CITY;

    private static final float DISTANT_POSITION = SpriteDraw.getWorldHeight()/2;
    private static final float FIRSTROW_BUILDING_POSITIONS = Road.getRoadY();
    private static final float SECONDROW_BUILDING_POSITIONS = SpriteDraw.getWorldHeight()/2.7f;
    private static final float THIRDROW_BUILDING_POSITIONS = SpriteDraw.getWorldHeight()/3;
    private static final float HORIZON = CityTerrain.getHorizon();
    /**
     * Reads START_OUTSKIRTS through its getter during static initialisation, so that field must
     * stay declared above this one or it is read as 0. With W = 900 this gives 1200 + 1800 + 600 =
     * 3600.
     */
    private static final float START_HILLBILLY_AREA = getStartOfOutskirts() + SpriteDraw.getWorldWidth() * 2 + (SpriteDraw.getWorldWidth() - SpriteDraw.getWorldWidth()/3);
    /**
     * With W = 900 the silence runs from 5700 to 7050.
     */
    private static final float BRIDGE_SILENCE_START = END_OF_FARM + START_OUTSKIRTS + SpriteDraw.getWorldWidth() * 4;
    private static final float BRIDGE_SILENCE_END = END_OF_FARM + START_OUTSKIRTS + SpriteDraw.getWorldWidth() * 5.5f;

    /**
     * @return the horizon value taken from the city terrain.
     */
    public static float getHorizon()
    {
        return HORIZON;
    }

    /**
     * @return starting x-value of the bridge silence section.
     */
    public static float getBridgeSilenceStart()
    {
        return BRIDGE_SILENCE_START;
    }


    /**
     * @return ending x-value of the bridge silence section.
     */
    public static float getBridgeSilenceEnd()
    {
        return BRIDGE_SILENCE_END;
    }


    /**
     * @return starting x-value of the hillbilly area.
     */
    public static float getHilbillyStartArea()
    {
        return START_HILLBILLY_AREA;
    }


    /**
     * @return starting y-value for the distant background row of buildings.
     */
    public static float getDistantPosition()
    {
        return DISTANT_POSITION;
    }


    /**
     * @return starting y-value for the first row of buildings.
     */
    public static float getFirstRowBuildingPositions()
    {
        return FIRSTROW_BUILDING_POSITIONS;
    }


    /**
     * @return starting y-value for the second row of buildings.
     */
    public static float getSecondRowBuildingPositions()
    {
        return SECONDROW_BUILDING_POSITIONS;
    }


    /**
     * @return starting y-value for the third row of buildings.
     */
    public static float getThirdRowBuildingPositions()
    {
        return THIRDROW_BUILDING_POSITIONS;
    }


    /**
     * @return starting x-value of the farm background.
     */
    public static float getStartOfFarm()
    {
        return START_OF_FARM;
    }


    /**
     * @return ending x-value of the farm background.
     */
    public static float getEndOfFarm()
    {
        return END_OF_FARM;
    }


    /**
     * @return starting x-value of the outskirts background.
     */
    public static float getStartOfOutskirts()
    {
        return START_OUTSKIRTS;
    }


    /**
     * @return x-value of the bridge background.
     */
    public static float getBridge()
    {
        return BRIDGE;
    }


    /**
     * @return starting x-value of the city background.
     */
    public static float getStartOfCity()
    {
        return START_OF_CITY;
    }


    /**
     * @return starting x-value of the city buildings background.
     */
    public static float getStartOfCityBuildings()
    {
        return START_OF_CITYBUILDINGS;
    }


    /**
     * @return ending x-value of the city background.
     */
    public static float getEndOfCity()
    {
        return END_OF_CITY;
    }


    /**
     * @return starting x-value of the burning city background.
     */
    public static float getStartOfBurningCity()
    {
        return START_OF_BURNING_CITY;
    }


    /**
     * @return starting x-value of the burning city buildings background.
     */
    public static float getStartOfBurningCityBuildings()
    {
        return START_OF_BURNING_CITY_BUILDINGS;
    }
}
